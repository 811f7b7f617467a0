/*
 * Marker exception that ends the main-looper catch loop in Cockroach.
 */
package cn.veldara.and.libapp.helper.crash;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
