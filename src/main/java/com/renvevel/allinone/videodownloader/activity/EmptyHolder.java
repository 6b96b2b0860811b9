/*
 * Empty class that holds no state and defines no behaviour.
 */
package com.renvevel.allinone.videodownloader.activity;

class EmptyHolder {
}
