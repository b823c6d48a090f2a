/*
 * Rebuilds parcelled objects for Parcelable.Creator, with kind choosing one of fourteen target
 * types in both createFromParcel and newArray. Kinds 0 to 12 each name one type, and any other
 * value falls to the ToggleState branch in both methods. Several branches hand the whole parcel to
 * the target type's Parcel constructor. The rest read fields one by one, so their read order must
 * match the order the writer used; a single extra or missing read shifts every value after it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.parcel

import results.BundleResult
import savedstate.ParcelState
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.BackStackRecordState
import androidx.fragment.app.FragmentManagerState
import androidx.fragment.app.BackStackState
import androidx.fragment.app.FragmentState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import widget.ToggleState

/**
 * Parcelable creator shared by several types; [kind] selects which type is read.
 */
class ParcelCreator(val kind: Int): Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {

        return when (kind) {
            0 -> {
                ParcelImpl(source)
            }

            1 -> {
                var bundle: Bundle? = null
                // validateObjectHeader returns the end position of the object, and the loop reads
                // field headers until the parcel reaches it. Only field id 2 is kept as the
                // bundle; others are skipped. If id 2 appears twice the later one wins, and if it
                // never appears bundle stays null. ensureAtEnd then checks that reading stopped
                // exactly at that end.
                val parse = SafeParcelReader.validateObjectHeader(source)
                while (source.dataPosition() < parse) {
                    val readHeader: Int = SafeParcelReader.readHeader(source)
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(source, readHeader)
                    } else {
                        bundle = SafeParcelReader.createBundle(source, readHeader)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, parse)
                return BundleResult(bundle)
            }

            2 -> {
                // The constructor consumes its own part of the parcel first; the extra int for
                // value is read only after it.
                val holder = ParcelState(source)
                holder.value = source.readInt()

                return holder
            }

            3 -> {
                return BackStackRecordState(source)
            }

            4 -> {
                return BackStackState(source)
            }

            5 -> {
                // The constructor arguments are placeholders, replaced right away by the string
                // and then the int read next, in that order.
                val fi = FragmentManager.LaunchedFragmentInfo("", 0)
                fi.mWho = source.readString()
                fi.mRequestCode = source.readInt()
                return fi
            }

            6 -> {
                val map = FragmentManagerState()
                // These defaults are overwritten by the reads below. The read order is active
                // list, added list, back stack array, back stack index, primary fragment id, state
                // keys, states, launched fragments.
                map.mPrimaryNavActiveWho = null
                map.mBackStackStateKeys = ArrayList()
                map.mBackStackStates = ArrayList()

                map.mActive = source.createStringArrayList()
                map.mAdded = source.createStringArrayList()
                // Typed items are rebuilt with the BackStackRecordState, BackStackState and
                // LaunchedFragmentInfo creators, so those creators must match the writer's item types.
                map.mBackStack = source.createTypedArray(BackStackRecordState.CREATOR)
                map.mBackStackIndex = source.readInt()
                map.mPrimaryNavActiveWho = source.readString()
                map.mBackStackStateKeys = source.createStringArrayList()
                map.mBackStackStates = source.createTypedArrayList(BackStackState.CREATOR)
                map.mLaunchedFragments = source.createTypedArrayList(FragmentManager.LaunchedFragmentInfo.CREATOR)

                return map
            }

            7 -> {
                return FragmentState(source)
            }

            8 -> {
                val map = LinearLayoutManager.SavedState()
                map.mAnchorPosition = source.readInt()
                map.mAnchorOffset = source.readInt()
                // Booleans are stored as ints, and only exactly 1 reads as true: a written 1 gives
                // true, while 0 or 2 both give false.
                map.mAnchorLayoutFromEnd = source.readInt() == 1
                return map
            }

            9 -> {
                val map = FullSpanItem()
                map.mPosition = source.readInt()
                map.mGapDir = source.readInt()
                map.mHasUnwantedGapAfter = source.readInt() == 1
                val n = source.readInt()
                // When the count is zero or negative, no array follows in the parcel, so map.mGapPerSpan
                // stays unset instead of becoming an empty array.
                if (n > 0) {
                    map.mGapPerSpan = IntArray(n)
                    // readIntArray reads its own length prefix and throws if that length differs
                    // from n, so the count written before the array and the array itself must
                    // agree.
                    source.readIntArray(map.mGapPerSpan)
                }
                return map
            }

            10 -> {
                val map = StaggeredGridLayoutManager.SavedState()
                map.mAnchorPosition = source.readInt()
                map.mVisibleAnchorPosition = source.readInt()
                map.mSpanOffsetsSize = source.readInt()
                // The length read into map.mSpanOffsetsSize also decides whether an array follows;
                // map.mSpanLookupSize plays the same part for map.mSpanLookup.
                if (map.mSpanOffsetsSize > 0) {
                    map.mSpanOffsets = IntArray(map.mSpanOffsetsSize)
                    source.readIntArray(map.mSpanOffsets)
                }
                map.mSpanLookupSize = source.readInt()
                if (map.mSpanLookupSize > 0) {
                    map.mSpanLookup = IntArray(map.mSpanLookupSize)
                    source.readIntArray(map.mSpanLookup)
                }
                map.mReverseLayout = source.readInt() == 1
                map.mAnchorLayoutFromEnd = source.readInt() == 1
                map.mLastLayoutRTL = source.readInt() == 1
                // The FullSpanItem class loader lets the nested items be rebuilt as FullSpanItem
                // objects; the list is the last value read for this state.
                map.mFullSpanItems = source.readArrayList(FullSpanItem::class.java.classLoader) as List<FullSpanItem>
                return map
            }

            11 -> {

                // Arguments are evaluated left to right, so the result code is read first, then a
                // flag int. A flag of 0 means no Intent follows, and any other value makes
                // Intent.CREATOR read one.
                return ActivityResult(
                    source.readInt(),
                    if (source.readInt() == 0) null
                    else Intent.CREATOR.createFromParcel(source)
                )
            }

            12 -> {
                // The IntentSender must be present, since !! throws on null, while the Intent may
                // be null. The two ints that follow fill the remaining constructor arguments in
                // written order.
                return IntentSenderRequest(
                    source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                    source.readParcelable<Intent>(Intent::class.java.classLoader),
                    source.readInt(),
                    source.readInt()
                )
            }

            else -> {
                val state = ToggleState(source)
                // Any nonzero byte reads as checked, so a written 1 or 255 both give true.
                state.checked = source.readByte() != 0.toByte()
                return state
            }
        }
    }

    /**
     * arrayOfNulls gives an array of the requested size filled with nulls, whose runtime element
     * type is the class for this kind. Because of that, storing an object of another type in the
     * returned array throws ArrayStoreException even though the declared type is Array<Any>.
     */
    override fun newArray(size: Int): Array<Any> {
        return when (kind) {
            0 -> arrayOfNulls<ParcelImpl>(size)

            1 -> arrayOfNulls<BundleResult>(size)

            2 -> arrayOfNulls<ParcelState>(size)

            3 -> arrayOfNulls<BackStackRecordState>(size)

            4 -> arrayOfNulls<BackStackState>(size)

            5 -> arrayOfNulls<FragmentManager.LaunchedFragmentInfo>(size)

            6 -> arrayOfNulls<FragmentManagerState>(size)

            7 -> arrayOfNulls<FragmentState>(size)

            8 -> arrayOfNulls<LinearLayoutManager.SavedState>(size)

            9 -> arrayOfNulls<FullSpanItem>(size)

            10 -> arrayOfNulls<StaggeredGridLayoutManager.SavedState>(size)

            11 -> arrayOfNulls<ActivityResult>(size)

            12 -> arrayOfNulls<IntentSenderRequest>(size)

            else -> arrayOfNulls<ToggleState>(size)
        }as Array<Any>
    }
}
