// Stand-in for appcompat WindowDecorActionBar's animator update listener under the name R8 gave it: host is the action bar.
package app.widget;

public class ToolbarAnimation {
    public Object host;
}
