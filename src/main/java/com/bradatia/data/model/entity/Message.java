package com.bradatia.data.model.entity;

/**
 * 消息
 */
public class Message {
}
