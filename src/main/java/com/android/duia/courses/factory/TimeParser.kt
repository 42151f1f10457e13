/*
 * Turns an "HH:mm" duration into milliseconds and falls back to 0 whenever it cannot read one.
 */
package com.android.duia.courses.factory

class TimeParser {
    companion object {
        /**
         * 解析时长字符串为毫秒数
         * @param durationTime 格式为"HH:mm"，如"02:30"表示2小时30分钟
         * @return 对应的毫秒数
         */
        fun parseDurationMillis(durationTime: String?): Long {
            if (durationTime == null) return 0

            val split = durationTime.split(":")
            // Input without a colon splits into a single piece and yields 0. Pieces after the
            // second are ignored.
            if (split.size <= 1) return 0

            try {
                val hours = split[0].toInt()
                val minutes = split[1].toInt()
                // For "02:30" this gives 2 × 3,600,000 + 30 × 60,000 = 9,000,000. The arithmetic
                // is done in Int and only widened to Long afterwards.
                return (hours * 3600 * 1000 + minutes * 60 * 1000).toLong()
            } catch (e: NumberFormatException) {
                return 0
            }
        }
    }
}
