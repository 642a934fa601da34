// Stand-in for Google Play services' Task: here always an already completed task holding its
// result, so a success listener is told that result at once.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult resultado;

    public Task(TResult resultado) {
        this.resultado = resultado;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(resultado);
        return this;
    }
}
