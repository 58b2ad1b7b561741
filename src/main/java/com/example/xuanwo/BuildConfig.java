package com.example.xuanwo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
