/*
 * An empty public class in the notification package, with no fields, methods or supertype.
 */
package com.zenvafen.musicconverter.notification;

public class FirebaseInstanceIDService {
}
