// Stand-in for androidx.activity's ComponentActivity under the name R8 gave it, built on the tree's BaseActivity.
package app.host;

import app.base.BaseActivity;

public abstract class HostActivity extends BaseActivity {
    public static int flags;
}
