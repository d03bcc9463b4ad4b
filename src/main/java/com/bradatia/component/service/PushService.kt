/*
 * JPush common service subclass that adds nothing beyond JCommonService itself.
 */
package com.bradatia.component.service

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
