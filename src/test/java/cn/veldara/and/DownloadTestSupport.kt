package cn.veldara.and

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** What the download tests share: FileDownloader's download service in the test's JVM, and files served on this machine. */
object DownloadTestSupport {

    /** FileDownloader binds its download service; Robolectric hands over the real one. */
    fun bindDownloadService(app: Application) {
        for (service in listOf(FileDownloadService.SeparateProcessService::class.java, FileDownloadService.SharedMainProcessService::class.java)) {
            val binder = Robolectric.setupService(service).onBind(Intent(app, service))
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), binder)
        }
        // On a device that service runs in its own process. Here it shares the app's static message
        // flow, and each new service takes it over, so the app's side is handed it back (the first
        // use of FileDownloader in a JVM does the same; a later test would never hear back).
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
    }

    /** FileDownloader keeps its service connection in a static: the next test binds its own. */
    fun unbindDownloadService() = FileDownloader.getImpl().unBindService()

    /** Serves [files] (name to content) at http://127.0.0.1:<free port>/<name>; anything else is not found. */
    fun fileServer(files: Map<String, ByteArray>): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path.trimStart('/')]
            if (body != null) {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        start()
    }

    fun HttpServer.url(name: String) = "http://127.0.0.1:${address.port}/$name"
}
