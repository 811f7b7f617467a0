/*
 * Turns a count of seconds into display text in three styles: a zero-padded clock, a Chinese
 * duration whose units depend on size, and days-hours-minutes. Each returns 未知 for null and peels
 * off larger units first by integer division.
 */
package com.veltavio.proxy.common.helper

object TimeHelper {
    /**
     * Example: 3725 gives 1, 2 and 5, so "01:02:05"; hours are not capped at 24, so 90000 gives
     * "25:00:00".
     */
    fun formatClock(seconds : Long?): String {
        if(seconds== null) {
            return "未知"
        }
        val HH = seconds/3600
        val MM = (seconds-HH*3600)/60
        val SS = seconds-HH*3600-MM*60
        val result = StringBuilder()
        if (HH>9){
            result.append(HH)
            result.append(":")
        } else{
            result.append("0"+HH + ":")
        }
        if (MM>9){
            result.append(MM)
            result.append(":")
        } else{
            result.append("0"+MM + ":")
        }
        if (SS>9){
            result.append(SS)
        } else{
            result.append("0"+SS)
        }
        return result.toString()
    }

    fun formatDurationZh(seconds : Long?): String {
        if(seconds== null) {
            return "未知"
        }
        // A year counts as 365 days and a month as 30, so 40 days gives M=1 and d=10.
        val y = seconds/(24*60*60*365)
        val M = (seconds-(y*24*60*60*365))/(24*60*60*30)
        val d = (seconds-(y*24*60*60*365)-(M*24*60*60*30))/(24*60*60)
        val H = (seconds-(y*24*60*60*365)-(M*24*60*60*30)-d*(24*60*60))/(60*60)
        val m = (seconds-(y*24*60*60*365)-(M*24*60*60*30)-d*(24*60*60)-H*(60*60))/(60)
        val s = (seconds-(y*24*60*60*365)-(M*24*60*60*30))-d*(24*60*60)-H*(60*60)-m*60
        val info = StringBuilder()
        // Only the largest units are shown: years drop hours and below, months drop minutes and
        // below, so 40 days 5 hours gives 1月10天5小时.
        when{
            y > 0 -> {
                info.append(y)
                info.append("年")
                if (M>0){
                    info.append(M)
                    info.append("月")
                }
                if (d > 0){
                    info.append(d)
                    info.append("天")
                }
            }
            M > 0 -> {
                info.append(M)
                info.append("月")
                if (d > 0){
                    info.append(d)
                    info.append("天")
                }
                if (H > 0){
                    info.append(H)
                    info.append("小时")
                }
            }
            else -> {
                if (d > 0){
                    info.append(d)
                    info.append("天")
                }
                if (H > 0){
                    info.append(H)
                    info.append("小时")
                }
                if (m > 0){
                    info.append(m)
                    info.append("分")
                }
                // Seconds show only under an hour, so 125 gives 2分5秒, and 0 gives an empty string.
                if(d < 1 && H < 1){
                    if (s > 0){
                        info.append(s)
                        info.append("秒")
                    }
                }
            }
        }
        return info.toString()
    }

    fun formatDaysHoursMinutes(seconds : Long?): String {
        if(seconds== null) {
            return "未知"
        }
        val duration = seconds
        // Seconds are dropped, so 90061 gives 1天1小时1分 and anything under 60 gives an empty string.
        val d = duration/(24*60*60)
        val H = (duration-d*(24*60*60))/(60*60)
        val m = (duration-d*(24*60*60)-H*(60*60))/(60)

        val info = StringBuilder()
        if (d>0){
            info.append(d)
            info.append("天")
        }
        if (H>0){
            info.append(H)
            info.append("小时")
        }
        if (m>0){
            info.append(m)
            info.append("分")
        }
        return info.toString()
    }
}
