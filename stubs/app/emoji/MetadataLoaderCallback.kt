// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (l = onLoaded, k = onFailed), whose R8 name is not in the tree.
package app.emoji

import app.emojidata.TaskExecutor

interface MetadataLoaderCallback {
    fun l(metadataRepo: TaskExecutor)
    fun k(throwable: Throwable?)
}
