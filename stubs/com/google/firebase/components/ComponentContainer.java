// Stand-in for Firebase components' ComponentContainer; only named as a type.
package com.google.firebase.components;

public interface ComponentContainer {
}
