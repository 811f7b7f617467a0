/*
 * Enumerates the network kinds WIFI, G5, G4, plus an UNKNOW fallback.
 */
package cn.veldara.and.libapp.common.netstatus

enum class AppNetType {
    WIFI, G5, G4, UNKNOW
}
