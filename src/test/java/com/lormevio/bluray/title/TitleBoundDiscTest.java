package com.lormevio.bluray.title;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.DiscRun;

/**
 * The title-bound xlet on the disc in libbluray: it starts, binds DataIO and sends its
 * title-change notices to the menu application's handler; a title search restarts it.
 */
public class TitleBoundDiscTest
{
  @Test
  public void startsBindsAndNotifiesOnTitleChange() throws Exception
  {
    DiscRun run = DiscRun.play("titlebound", 6, new String[] {"2.5 title 1"});
    int start = run.find("UniversalTitleBoundXlet - startXlet[start]", 0);
    assertTrue(run.log, run.has("IxcRegistry.bind(") && run.has("/7fff5553/4000/DataIO"));
    assertTrue(run.log, start >= 0);
    // the menu application isn't running at first: the title-bound xlet starts it
    int notice = run.find("name=7fff5553.4001.title.IBXletUSA", start);
    assertTrue(run.log, notice >= 0);

    // the title search destroys the xlet (it unbinds and sends the destroy notice) and starts it again
    int destroy = run.find("UniversalTitleBoundXlet - destroyXlet[start]", notice);
    assertTrue(run.log, destroy >= 0);
    assertTrue(run.log, run.find("/7fff5553/4001/TitleChangeHandler", destroy) >= 0);
    assertTrue(run.log, run.find("UniversalTitleBoundXlet - startXlet[start]", destroy) >= 0);
  }
}
