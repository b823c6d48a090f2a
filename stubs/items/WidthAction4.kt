// Stand-in for a library list-adapter type that R8 renamed items.WidthAction4: the members FunctionBridge kind 1 calls.
package items

interface WidthAction4 {
    fun isSeparator(index: Int): Boolean

    fun getItem(index: Int): Item

    interface Item {
        fun isSelectable(): Boolean
    }
}
