package com.lormevio.bluray.msg;

/**
 * One piece of work posted to a {@link MessageQueue}; the queue's thread runs it later with
 * {@link #dispatch()}, one message at a time, in the order they were posted.
 */
public interface Message
{
    /**
     * Does the work of the message on the queue's thread.
     */
    void dispatch() throws InterruptedException;
}
