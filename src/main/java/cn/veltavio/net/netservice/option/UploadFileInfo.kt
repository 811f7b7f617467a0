/*
 * File to upload, its upload name, and a media type defaulting to PNG.
 */
package cn.veltavio.net.netservice.option

import java.io.File

data class UploadFileInfo(var fileValue: File, var uploadName: String, var mediaType: String = "image/png");
