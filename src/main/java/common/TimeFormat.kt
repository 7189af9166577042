package common

import java.text.SimpleDateFormat
import java.util.Date

/** A Unix time (seconds or milliseconds) as "yyyy-MM-dd HH:mm"; any other text is shown as it is. */
fun timeStampChangeTime(time: String?): String = time?.toLongOrNull()
    ?.let { SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(if (it < 100_000_000_000L) it * 1000 else it)) } ?: time.orEmpty()
