package model

/** A text meme and when it was posted. */
data class MemeItem(val text: String, val createdAt: String)
