// Stand-in for Caldroid's calendar listener, under the obfuscated name the app uses.
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/**
 * a(Date, View) = date selected, b = date long-clicked, a(int, int) = month changed, a() = view created.
 */
public abstract class f {
    public abstract void a(Date date, View view);

    public void b(Date date, View view) {
    }

    public void a(int month, int year) {
    }

    public void a() {
    }
}
