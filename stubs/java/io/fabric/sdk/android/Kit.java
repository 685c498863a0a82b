// Stand-in for Fabric's Kit (io.fabric.sdk.android), a crash-report service that is not served
// here. Only what the app calls.
package io.fabric.sdk.android;

public abstract class Kit {
}
