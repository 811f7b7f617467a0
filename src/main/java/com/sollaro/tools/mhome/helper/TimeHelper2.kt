/*
 * Converts timestamps into day-level Chinese labels or yyyy-MM-dd text, and also offers the same
 * weekend and daily-window checks as the sibling helper. formatRelativeDay compares elapsed
 * milliseconds against the class constants. It falls back to formatDate for anything older than 48
 * hours, and formatDate accepts either a seconds or a milliseconds timestamp. The dateFormat field
 * is one instance that every formatDate call shares.
 */
package com.sollaro.tools.mhome.helper

import android.text.format.Time

import cn.veldara.and.libapp.extensions.logDebug

import java.text.SimpleDateFormat
import java.util.Date

class TimeHelper2 {
    val minuteMillis = 60 * 1000L

    val hourMillis = 60 * minuteMillis

    val dayMillis = 24 * hourMillis

    val weekMillis = 7 * dayMillis

    val secondsAgo = "秒前"
    val minutesAgo = "分钟前"
    val hoursAgo = "小时前"
    val daysAgo = "天前"
    val monthsAgo = "月前"
    val yearsAgo = "年前"

    fun isWeekend(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val format = SimpleDateFormat("EEEE")
        val currentDInW = format.format(Date(currentTimeMillis))
        logDebug("--currentDInW:$currentDInW-")
        return "星期日" == currentDInW || "星期六" == currentDInW
    }

    /**
     * The label comes from elapsed milliseconds, not calendar dates: anything less than 24 hours
     * old counts as today and anything less than 48 hours old counts as yesterday. Older values go
     * to formatDate with the original time.
     */
    fun formatRelativeDay(time: Long): String? {
        val delta: Long = Date().time - Date(time).time
        when {
            delta < 24L * hourMillis -> return "今天"
            delta < 48L * hourMillis -> return "昨天"
            else -> return formatDate(time)
        }

    }

    fun formatTime(date: Date): String {
        val dateFormat = SimpleDateFormat("HH:mm")
        return dateFormat.format(date)
    }

    fun toSeconds(date: Long): Long {
        return date / 1000L
    }

    fun toMinutes(date: Long): Long {
        return toSeconds(date) / 60L
    }

    fun toHours(date: Long): Long {
        return toMinutes(date) / 60L
    }

    fun toDays(date: Long): Long {
        return toHours(date) / 24L
    }

    fun toMonths(date: Long): Long {
        // 过了48个周后的月份换算就有些不准确了
        return toDays(date) / 30L
    }

    fun toYears(date: Long): Long {
        return toMonths(date) / 12L
    }

    /**
     * 当前时间是否在给定时间段内（支持跨天）
     */
    fun isInTimeRange(beginHour: Int, beginMin: Int, endHour: Int, endMin: Int): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val t = Time()
        t.set(currentTimeMillis)

        val beginTime = Time()
        beginTime.set(currentTimeMillis)
        beginTime.hour = beginHour
        beginTime.minute = beginMin

        val endTine = Time()
        endTine.set(currentTimeMillis)
        endTine.hour = endHour
        endTine.minute = endMin

        // When begin is not before end, the window spans midnight. In that case the code tests
        // from yesterday's begin to today's end, and failing that tests whether now is at or after
        // today's begin.
        if (!beginTime.before(endTine)) {
            beginTime.set(beginTime.toMillis(true) - dayMillis)
            if (!t.before(beginTime) && !t.after(endTine)) {
                return true
            }

            val nextDayT = Time()
            nextDayT.set(beginTime.toMillis(true) + dayMillis)
            return !t.before(nextDayT)

        }
        return !t.before(beginTime) && !t.after(endTine)
    }

    /**
     * A null timestamp gives null without calling formatRelativeDay.
     */
    fun formatRelativeDayOrNull(t: Long?) = t?.let { formatRelativeDay(it) }

    /**
     *日期换算
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    // 10位及以下视为秒级时间戳
    fun formatDate(time: Long): String? {
        // A value with at most 10 digits is taken as seconds and multiplied by 1000. A 13-digit
        // value is taken as milliseconds and passed on unchanged.
        val currentTimeMillis =
            if (time.toString().length > 10) time else time * 1000
        return dateFormat.format(currentTimeMillis)
    }
}
