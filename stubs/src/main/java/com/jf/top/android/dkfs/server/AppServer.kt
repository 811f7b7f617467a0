/** Stand-in for the app's server: a small HTTP server on this machine that serves the endpoints the app calls. */
package com.jf.top.android.dkfs.server

import cn.veltavio.net.edcode.FxAesUtils
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Listens on a free port of the loopback address. Requests come as the app's RequestEncryptInterceptor
 * sends them: the whole query (GET) or body (POST) is the hex AES text of `key=value&...` pairs (the
 * form as the app wrote it, plus version/type/channel and the user's token). Every answer is the
 * `{code,msg,data}` envelope, sent back AES-encrypted as hex, as the ResponseDecryptInterceptor reads it.
 * Users, login codes and tokens live in memory; config, audit, version and team accounts come from
 * app-server.properties. Login codes are written to the log, where a tester reads them.
 * Two parts are plain, as their callers send them: the `web/<page>/index` pages (agreements, policies)
 * and, at the same address, a stand-in of the WeChat sign-in server (`sns/oauth2/access_token`,
 * `sns/userinfo`) that WxLoginUtil asks with the code the WeChat app handed to WXEntryActivity.
 */
class AppServer private constructor(private val settings: Properties) {

    private class User(
        val id: String, var phone: String?, var nickname: String, val userCode: String,
        val identityType: String, var openId: String? = null, var unionId: String? = null,
        var avatar: String? = null, var username: String? = null
    )

    private class Expiring(val value: String, val until: Long)

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val users = LinkedHashMap<String, User>()
    private val smsCodes = HashMap<String, Expiring>()
    private val tokens = HashMap<String, Expiring>()
    private val teamPasswords = HashMap<String, String>()
    private val wxCodes = HashSet<String>()
    private val wxTokens = HashMap<String, Expiring>()
    private var nextUserId = 1000
    private val started = stamp(System.currentTimeMillis())

    /** What the server wrote to its log, oldest first; safe to read while requests come in. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** http://localhost:<port>/ */
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    private val successCode get() = int("code.success")
    private val errorCode get() = int("code.error")

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Throwable) {
                log("error ${exchange.requestURI}: $e")
                reply(exchange, 500, envelope(errorCode, "server error", null))
            }
        }
        server.executor = Executors.newCachedThreadPool { Thread(it, "app-server").apply { isDaemon = true } }
        server.start()
        log("listening on $baseUrl")
    }

    fun stop() = server.stop(0)

    /** Changes one of its settings while it runs, as a tester edits app-server.properties (e.g. a newer version). */
    @Synchronized
    fun set(key: String, value: String) {
        settings.setProperty(key, value)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimStart('/')
        if (path.startsWith("web/") || path.startsWith("sns/")) {
            plain(exchange, path)
            return
        }
        val raw = if (exchange.requestMethod == "GET") exchange.requestURI.rawQuery ?: ""
        else exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val plain = FxAesUtils.decryptHex(raw.trim())
        if (plain == null) {
            log("${exchange.requestMethod} /$path refused: not encrypted as the app sends it")
            reply(exchange, 400, envelope(errorCode, "bad request", null))
            return
        }
        val params = parse(plain)
        log("${exchange.requestMethod} /$path $params (platform=${exchange.requestHeaders.getFirst("platform")})")
        val answer: Map<String, Any?> = synchronized(this) {
            when ("${exchange.requestMethod} $path") {
                "GET vphone/user/send" -> sendCode(params)
                "POST vphone/user/login" -> phoneLogin(params)
                "POST vphone/user/wx" -> wxLogin(params)
                "POST vphone/user/teamLogin" -> teamLogin(params)
                "POST vphone/user/pass" -> setTeamPassword(params)
                "GET vphone/user/info" -> withUser(params) { envelope(successCode, "ok", userInfo(it)) }
                "POST vphone/user/cancel" -> withUser(params) { cancel(it) }
                "POST auth/token" -> withUser(params) { refreshToken(params["token"]!!, it) }
                "POST api/index/config", "GET vphone/conf/default" -> envelope(successCode, "ok", config())
                "GET vphone/index" -> envelope(successCode, "ok", audit())
                "GET vphone/version", "POST vphone/version" -> envelope(successCode, "ok", version())
                else -> {
                    reply(exchange, 404, envelope(errorCode, "not found", null))
                    return
                }
            }
        }
        reply(exchange, 200, answer)
    }

    private fun sendCode(params: Map<String, String>): Map<String, Any?> {
        val phone = params["phone"]
        if (phone.isNullOrBlank()) return envelope(errorCode, "请输入手机号", null)
        val code = (1..int("sms.code.length")).joinToString("") { random.nextInt(10).toString() }
        smsCodes[phone] = Expiring(code, System.currentTimeMillis() + int("sms.code.ttl.seconds") * 1000L)
        log("SMS to $phone: login code $code")
        return envelope(successCode, "验证码已发送", null)
    }

    private fun phoneLogin(params: Map<String, String>): Map<String, Any?> {
        val phone = params["phone"]
        val sent = phone?.let { smsCodes[it] }
        if (sent == null || sent.until < System.currentTimeMillis() || sent.value != params["code"]) {
            return envelope(errorCode, "验证码错误", null)
        }
        smsCodes.remove(phone)
        val user = users.values.firstOrNull { it.phone == phone } ?: newUser("1").apply {
            this.phone = phone
            nickname = "用户" + phone.takeLast(4)
        }
        return envelope(successCode, "登录成功", loginData(user))
    }

    private fun wxLogin(params: Map<String, String>): Map<String, Any?> {
        val openId = params["openId"]
        if (openId.isNullOrBlank()) return envelope(errorCode, "微信授权失败", null)
        val user = users.values.firstOrNull { it.openId == openId } ?: newUser("1").apply { this.openId = openId }
        user.unionId = params["unionId"] ?: user.unionId
        params["nickname"]?.takeIf { it.isNotBlank() }?.let { user.nickname = it }
        user.avatar = params["avatar"] ?: user.avatar
        return envelope(successCode, "登录成功", loginData(user))
    }

    private fun teamLogin(params: Map<String, String>): Map<String, Any?> {
        val username = params["username"]
        val password = username?.let { teamPasswords[it] }
        if (password == null || !password.equals(params["password"], ignoreCase = true)) {
            return envelope(errorCode, "账号或密码错误", null)
        }
        val user = users.values.firstOrNull { it.username == username } ?: newUser("0").apply {
            this.username = username
            nickname = settings.getProperty("team.$username.nickname", username)
        }
        return envelope(successCode, "登录成功", loginData(user))
    }

    private fun setTeamPassword(params: Map<String, String>): Map<String, Any?> {
        val username = params["username"] ?: ""
        val secret = settings.getProperty("team.$username.secret")
        if (secret == null || secret != params["code"]) return envelope(errorCode, "账号或密钥错误", null)
        val password = params["password"]
        if (password.isNullOrBlank()) return envelope(errorCode, "请输入密码", null)
        teamPasswords[username] = password
        log("team account $username: password set")
        return envelope(successCode, "密码已设置", null)
    }

    private fun cancel(user: User): Map<String, Any?> {
        users.remove(user.id)
        tokens.entries.removeAll { it.value.value == user.id }
        log("account ${user.id} deleted")
        return envelope(successCode, "账号已注销", null)
    }

    /** The app keeps the token it holds, so the refresh renews that token's time and sends it back. */
    private fun refreshToken(held: String, user: User): Map<String, Any?> {
        tokens[held] = Expiring(user.id, System.currentTimeMillis() + int("token.ttl.seconds") * 1000L)
        log("token of user ${user.id} renewed")
        return envelope(successCode, "ok", loginData(user, held))
    }

    private fun withUser(params: Map<String, String>, block: (User) -> Map<String, Any?>): Map<String, Any?> {
        val held = params["token"]?.let { tokens[it] }
        val user = held?.takeIf { it.until >= System.currentTimeMillis() }?.let { users[it.value] }
            ?: return envelope(int("code.unauthorized"), "请先登录", null)
        return block(user)
    }

    private fun newUser(identityType: String): User {
        val id = (nextUserId++).toString()
        return User(id, null, "用户$id", "U$id", identityType).also { users[id] = it }
    }

    private fun loginData(user: User, held: String? = null): Map<String, Any?> {
        val token = held ?: UUID.randomUUID().toString().replace("-", "")
        val ttl = int("token.ttl.seconds")
        if (held == null) {
            tokens[token] = Expiring(user.id, System.currentTimeMillis() + ttl * 1000L)
            log("token issued to user ${user.id}")
        }
        return mapOf(
            "ACCESS_TOKEN" to token, "EXPIRES_IN" to ttl.toString(), "id" to user.id,
            "nickname" to user.nickname, "phone" to user.phone, "avatar" to user.avatar,
            "username" to user.username, "openid" to user.openId, "unionid" to user.unionId,
            "userCode" to user.userCode, "ip" to null, "token" to token, "identityType" to user.identityType
        )
    }

    private fun userInfo(user: User): Map<String, Any?> = mapOf(
        "nickname" to user.nickname, "phone" to user.phone, "identityType" to user.identityType,
        "userCode" to user.userCode, "openId" to user.openId
    )

    private fun config(): List<Map<String, Any?>> = settings.stringPropertyNames()
        .filter { it.startsWith("config.") }.sorted().mapIndexed { i, key ->
            val code = key.removePrefix("config.")
            mapOf(
                "id" to (i + 1).toString(), "code" to code, "name" to code, "value" to settings.getProperty(key),
                "mark" to null, "status" to "1", "createTime" to started, "updateTime" to started
            )
        }

    private fun audit(): Map<String, Any?> {
        val channel = settings.getProperty("audit.channel")
        return mapOf(
            "id" to "1", "channel" to channel, "name" to settings.getProperty("audit.name"),
            "verifyStatus" to settings.getProperty("audit.$channel", settings.getProperty("audit.default")),
            "version" to settings.getProperty("audit.version"), "updateTime" to started
        )
    }

    private fun version(): Map<String, Any?> {
        val url = settings.getProperty("version.url", "")
        return mapOf(
            "id" to int("version.id"), "version" to settings.getProperty("version.code"),
            "title" to settings.getProperty("version.name"),
            "description" to settings.getProperty("version.description"),
            "force" to settings.getProperty("version.force").toBoolean(), "status" to "1",
            "url" to if (url.isEmpty() || url.contains("://")) url else baseUrl + url.trimStart('/'),
            "fileSize" to settings.getProperty("version.fileSize"),
            "createTime" to started, "updateTime" to started
        )
    }

    /** Web pages and the WeChat sign-in stand-in: plain query in, plain HTML or JSON out. */
    private fun plain(exchange: HttpExchange, path: String) {
        val params = parse(java.net.URLDecoder.decode(exchange.requestURI.rawQuery ?: "", "UTF-8"))
        log("${exchange.requestMethod} /$path (plain)")
        val title = settings.getProperty("web.${path.removePrefix("web/").substringBefore('/')}.title")
        val answer: Pair<String, String>? = synchronized(this) {
            when {
                path.startsWith("web/") -> title?.let { "text/html" to "<html><head><title>$it</title></head><body><h1>$it</h1></body></html>" }
                path == "sns/oauth2/access_token" -> "application/json" to gson.toJson(wxToken(params))
                path == "sns/userinfo" -> "application/json" to gson.toJson(wxUserInfo(params))
                else -> null
            }
        }
        val body = (answer?.second ?: "not found").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "${answer?.first ?: "text/plain"}; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** A code of the WeChat app is good once, for the app id this server is set up with. */
    private fun wxToken(params: Map<String, String>): Map<String, Any?> {
        val code = params["code"]
        // Only the appid is checked and no app secret is read, whereas WeChat's own server also
        // rejects a wrong secret; and a code here stays good until its first use, while WeChat's
        // codes also lapse a few minutes after they are issued.
        if (params["appid"] != settings.getProperty("wx.appid") || code.isNullOrBlank() || !wxCodes.add(code)) {
            return mapOf("errcode" to 40029, "errmsg" to "invalid code")
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        // The openid is a name-based UUID of the code, so every fresh code gives a different
        // openid, and an openid not seen before makes wxLogin create a new user; WeChat instead
        // gives one person the same openid for an app on every sign-in. Example: one person
        // signing in twice gets two openids here, and so two users.
        val openId = "o" + UUID.nameUUIDFromBytes(code.toByteArray()).toString().replace("-", "").take(27)
        val ttl = int("wx.token.ttl.seconds")
        wxTokens[token] = Expiring(openId, System.currentTimeMillis() + ttl * 1000L)
        log("WeChat code exchanged for user $openId")
        return mapOf(
            "access_token" to token, "expires_in" to ttl, "refresh_token" to UUID.randomUUID().toString(),
            "openid" to openId, "scope" to "snsapi_userinfo", "unionid" to "u" + openId.drop(1)
        )
    }

    private fun wxUserInfo(params: Map<String, String>): Map<String, Any?> {
        val held = params["access_token"]?.let { wxTokens[it] }
        if (held == null || held.until < System.currentTimeMillis() || held.value != params["openid"]) {
            return mapOf("errcode" to 40001, "errmsg" to "invalid access_token")
        }
        val openId = held.value
        // WeChat's userinfo returns the person's own profile, but here every field is fixed except
        // the nickname, which ends in the openid's last four characters, and the unionid, which is
        // derived from the openid.
        return mapOf(
            "openid" to openId, "nickname" to "微信用户" + openId.takeLast(4), "sex" to 0, "language" to "zh_CN",
            "city" to "", "province" to "", "country" to "CN", "headimgurl" to "", "privilege" to emptyList<String>(),
            "unionid" to "u" + openId.drop(1)
        )
    }

    private fun envelope(code: Int, msg: String, data: Any?): Map<String, Any?> =
        mapOf("code" to code, "msg" to msg, "data" to data)

    private fun reply(exchange: HttpExchange, status: Int, answer: Map<String, Any?>) {
        val body = FxAesUtils.encryptHex(gson.toJson(answer)).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** The app's pairs come URL-decoded already (see RequestEncryptInterceptor): split them as they are. */
    private fun parse(plain: String): Map<String, String> = plain.split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=") to it.substringAfter("=") }

    private fun int(key: String) = settings.getProperty(key).trim().toInt()

    private fun log(line: String) {
        log.add(line)
        println("[AppServer] $line")
    }

    private fun stamp(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(time))

    companion object {
        private var running: AppServer? = null

        /** The server of this process, started on a free port on first use, with app-server.properties. */
        @JvmStatic
        @Synchronized
        fun start(): AppServer = running ?: AppServer(Properties().apply {
            AppServer::class.java.classLoader!!.getResourceAsStream("app-server.properties")!!.use { load(it.reader(Charsets.UTF_8)) }
        }).also { running = it }

        /** Runs the server on its own, for a tester who points the app's setting at it. */
        @JvmStatic
        fun main(args: Array<String>) {
            start()
            Thread.currentThread().join()
        }
    }
}
