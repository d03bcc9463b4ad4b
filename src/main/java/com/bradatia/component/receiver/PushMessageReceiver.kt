/*
 * JPush message receiver with no overrides, so it keeps all library default behavior.
 */
package com.bradatia.component.receiver

import cn.jpush.android.service.JPushMessageReceiver

class PushMessageReceiver : JPushMessageReceiver() {
}
