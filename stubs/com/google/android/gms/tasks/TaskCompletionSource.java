// Stand-in for Play services' TaskCompletionSource (push messaging is not rebuilt): hands out its Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }
}
