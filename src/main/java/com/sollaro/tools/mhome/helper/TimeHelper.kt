/*
 * Turns a past Date into a relative Chinese label, checks whether today is a weekend, and checks
 * whether the current clock time lies inside a daily hour-and-minute window. formatRelativeTime
 * measures the elapsed milliseconds against the class constants and picks a unit. It converts
 * units through the chained toSeconds…toYears divisions and appends the matching suffix field,
 * adding an HH:mm clock time from formatTime for the hour and day ranges. The class holds no
 * mutable state, and each call reads the system clock itself.
 */
package com.sollaro.tools.mhome.helper

import android.text.format.Time

import cn.veldara.and.libapp.extensions.logDebug

import java.text.SimpleDateFormat
import java.util.Date

class TimeHelper {
    /**
     * Each constant builds on the one before it: a minute is 60,000 ms, an hour 3,600,000 ms, a
     * day 86,400,000 ms and a week 604,800,000 ms.
     */
    val minuteMillis = 60 * 1000L

    val hourMillis = 60 * minuteMillis

    val dayMillis = 24 * hourMillis

    val weekMillis = 7 * dayMillis

    /**
     * These suffixes follow the count that formatRelativeTime puts in front of them.
     */
    val secondsAgo = "秒前"
    val minutesAgo = "分钟前"
    val hoursAgo = "小时前"
    val daysAgo = "天前"
    val monthsAgo = "月前"
    val yearsAgo = "年前"

    fun isWeekend(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // The full weekday name comes from the default locale, so the match below only succeeds
        // when that locale gives these exact weekday strings.
        val format = SimpleDateFormat("EEEE")
        val currentDInW = format.format(Date(currentTimeMillis))
        logDebug("--currentDInW:$currentDInW-")
        return "星期日" == currentDInW || "星期六" == currentDInW
    }

    fun formatRelativeTime(date: Date): String? {
        // A date in the future makes delta negative, so it takes the first branch, and the seconds
        // <= 0 check turns it into "1".
        val delta: Long = Date().time - date.time
        if (delta < 1L * minuteMillis) {
            val seconds = toSeconds(delta)
            return (if (seconds <= 0) "1" else "$seconds") + secondsAgo
        }
        if (delta < 45L * minuteMillis) {
            val minutes = toMinutes(delta)
            return (if (minutes <= 0) "1" else "$minutes") + minutesAgo
        }
        // For a delta of 90 minutes, toHours gives 1, so the result is "1" + hoursAgo + two spaces
        // + the HH:mm of the date.
        if (delta < 24L * hourMillis) {
            val hours = toHours(delta)
            return (if (hours <= 0) "1$hoursAgo " + formatTime(date) else "$hours" + hoursAgo + "  " + formatTime(date))
        }
        if (delta < 48L * hourMillis) {
            return "昨天 " + formatTime(date)
        }
        if (delta < 30L * dayMillis) {
            val days = toDays(delta)
            return (if (days <= 0) "1${daysAgo} " + formatTime(date) else "$days" + daysAgo + "  " + formatTime(date))
        }
        // From 30 days up to 48 weeks, months are days / 30 with integer truncation, so 100 days
        // gives 3.
        if (delta < 48L * weekMillis) {
            val months = toMonths(delta)
            return (if (months <= 0) "1" else "$months") + monthsAgo
        } else {
            val years = toYears(delta)
            return (if (years <= 0) "1" else "$years") + yearsAgo
        }

    }

    fun formatTime(date: Date): String {
        val dateFormat = SimpleDateFormat("HH:mm")
        return dateFormat.format(date)
    }

    /**
     * Each conversion below divides the result of the previous one, so every step truncates toward
     * zero.
     */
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

        // When the window wraps past midnight (for example 22:00–06:00), begin moves back one day.
        // The first check then covers yesterday's start through today's end, and otherwise the
        // result is true from today's start onward.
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

    fun formatRelativeTimeOrNull(t: Long?) = t?.let { formatRelativeTime(Date(it)) }
}
