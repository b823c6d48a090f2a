// Stand-in for a GMS SafeParcelable that holds one Bundle (field 2), under the name R8 gave it.
package results

import android.os.Bundle

class BundleResult(val bundle: Bundle?)
