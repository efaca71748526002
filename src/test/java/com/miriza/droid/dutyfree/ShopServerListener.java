package com.miriza.droid.dutyfree;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import shopserver.ShopServer;

/**
 * Starts the shop's server replacement once for the whole test run, on the port that the
 * dutyfree.baseUrl property names (surefire sets both).
 */
public class ShopServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        ShopServer.start(Integer.parseInt(System.getProperty("dutyfree.port", "18893")));
    }
}
