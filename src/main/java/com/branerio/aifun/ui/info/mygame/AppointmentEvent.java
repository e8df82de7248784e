/*
 * An empty class with no fields or methods.
 */
package com.branerio.aifun.ui.info.mygame;

public class AppointmentEvent {
}
