package com.lormevio.bluray.msg;

/**
 * Where messages are posted from any thread (key and player events, finished jobs, inter-xlet
 * calls) to be dispatched later on the queue's own thread.
 */
public interface MessageQueue
{
    /**
     * Queues the message behind those already posted and returns at once.
     */
    void postMessage(Message message);
}
