package com.drateza.booksecher.service;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin receiver the reader names when it asks to lock the screen.
 */
public class LockReceiver extends DeviceAdminReceiver {
}
