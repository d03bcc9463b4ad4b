package com.sytatia.botlib;

/**
 * 消息内容的基类，各类消息(文本、菜单、图片等)的内容由子类承载
 */
public abstract class MessageContent {
}
