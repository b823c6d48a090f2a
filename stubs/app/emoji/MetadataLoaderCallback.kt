// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback, whose R8 name is not in the tree.
package app.emoji

import app.emojidata.MetadataRepo

interface MetadataLoaderCallback {
    fun onLoaded(metadataRepo: MetadataRepo)
    fun onFailed(throwable: Throwable?)
}
