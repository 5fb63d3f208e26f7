package com.az.launcherex.activities;

import org.junit.After;
import org.junit.Before;

/** Base of the home-screen tests: each runs on a fresh device and leaves one behind. */
public abstract class HomeTestBase {
    @Before
    public void freshDevice() {
        HomeTestSupport.reset();
    }

    @After
    public void leaveFreshDevice() {
        HomeTestSupport.reset();
    }
}
