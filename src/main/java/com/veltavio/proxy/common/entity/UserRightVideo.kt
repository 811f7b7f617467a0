package com.veltavio.proxy.common.entity

/**
 * One of the user's right videos, as IVPhoneService.getUserRightVideos lists them (no caller reads
 * a member yet).
 */
class UserRightVideo
