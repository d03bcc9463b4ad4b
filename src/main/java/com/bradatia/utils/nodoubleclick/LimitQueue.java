/*
 * Fixed-size FIFO backed by a LinkedList: when the queue is full, offer drops the oldest element
 * before adding.
 */
package com.bradatia.utils.nodoubleclick;

import java.util.LinkedList;

/**
 * 定长队列：超过上限时移除最早加入的元素
 */
public class LimitQueue<E> {

    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E e) {
        // With a limit of 0 or less one element still stays, because the head is removed before
        // each add.
        if (queue.size() >= limit) {
            queue.poll();
        }
        queue.offer(e);
    }

    public LinkedList<E> getArrayList() {
        // Returns the live list, oldest first; adding through it bypasses the limit.
        return queue;
    }
}
