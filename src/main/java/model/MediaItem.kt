package model

/** An image of the feed, loaded from its path. */
data class MediaItem(val path: String)
