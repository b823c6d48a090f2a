// Stand-in for the InMobi SDK's InMobiUserDataModel, with the R8-made members that library fragments in the tree call; compile-only.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
