package app.menu;

import a0.d_2;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.drawerlayout.widget.DrawerLayout;

import c1.d0_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import m.e0_2;
import m.k_2;
import m.m_2;
import m.x_2;

import m0.p_2;

import n.l_2;
import n.x0_2;
import n.x2_2;

import q0.e_2;
import q0.f_2;
import q0.o_2;

import x1.u_2;

import z1.g_2;

/**
 * The runtime type of target depends on the constructor used, and each method casts it to the type
 * it expects; a mismatch throws ClassCastException.
 */
public class MenuAdapter implements x_2, k_2, x0_2, o_2 {
    public Object target;


    public MenuAdapter(Object target) {
        this.target = target;
    }

    // Throws as soon as the list contains any element.
    public static void failIfNotEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw d_2.h(iterator);
        }
    }


    @Override
    public void a(int state) {}

    @Override
    public void b(m_2 menu, boolean isPopup) {

        if (menu instanceof e0_2) {
            ((e0_2) menu).z.k().c(false);
        }

        l_2 host = (l_2) target;
        x_2 callback = host.f;

        if (callback != null) {
            callback.b(menu, isPopup);
        }

    }

    @Override
    public boolean c(View drawerView) {
        DrawerLayout layout = (DrawerLayout) target;
        // Acts on the drawer only when both checks pass, and reports that same result.
        boolean isValid = DrawerLayout.n(drawerView)
                && (layout.i(drawerView) != 2);

        if (isValid) {
            layout.d(drawerView, true);
        }

        return isValid;
    }

    @Override
    public boolean d(m_2 menu, MenuItem item) {
        n.o_2 popup = ((ActionMenuView) target).A;

        if (popup != null) {
            // CopyOnWriteArrayList iteration runs over a snapshot; the first entry whose a.o() is
            // true ends the search.
            CopyOnWriteArrayList<d0_2> entries = (CopyOnWriteArrayList<d0_2>) ((x2_2) popup).b.H.e;
            for (d0_2 entry : entries) {
                if (entry.a.o()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void g(int visibility) {}

    @Override
    public void e(m_2 menu) {

        ActionMenuView host = (ActionMenuView) target;
        x2_2 presenter = host.v;

        if (presenter != null)
            presenter.e(menu);
    }

    @Override
    public void h(int slideOffset, float position) {

    }

    @Override
    public boolean f(m_2 subMenu) {

        l_2 host = (l_2) target;
        // Returns false without reaching the callback when the submenu is host.d.
        if (subMenu == host.d)
            return false;

        host.z = ((e0_2) subMenu).A.a;

        x_2 callback = host.f;

        if (callback != null)
            return callback.f(subMenu);

        return false;
    }

    public e_2 getTabView(int canvasIndex) {
        return null;
    }

    public e_2 getActionView(int buttonSize) {
        return null;
    }

    public MenuAdapter() {}

    public Pattern getCachedPattern(String regex) {
        u_2 config = (u_2) target;
        Object cached;
        // The lock is required because get() on an access-ordered map reorders entries.
        synchronized (config) {
            cached = ((LruCacheMap) config.c).get(regex);
        }

        Pattern pattern = (Pattern) cached;

        // Compiling happens outside the lock, so two threads missing on the same regex may both
        // compile it.
        if (pattern == null) {
            Pattern newPattern = Pattern.compile(regex);

            u_2 configNew = (u_2) target;
            configNew.b(regex, newPattern);
            return newPattern;
        }

        return pattern;
    }

    public boolean handleCommand(int id, int command, Bundle arguments) {
        return false;
    }

    public void deliverResponse(g_2 request, x1.e_2 response, com.google.android.gms.internal.play_billing.x0_2 listener) {

        // request.k is set while holding request.e and before the response goes to the executor.
        synchronized (request.e) {
            request.k = true;
        }

        request.a("post-response");
        m0.o_2 executor = (m0.o_2) target;

        executor.execute(

                new p_2(

                        request,
                        response,
                        listener,
                        4

                ));
    }

    public MenuAdapter(int maxSize) {
        u_2 config = new u_2();
        config.b = maxSize;
        config.c =
                new LruCacheMap(

                        config,
                        (maxSize * 4) / 3 + 1
                );

        target = config;
    }

    public MenuAdapter(int type, boolean dummy) {
        switch (type) {
            case 12:
                // Type 12 gets an access-ordered map starting at capacity 0.
                target = new LinkedHashMap
                        (
                               0,
                               0.75f,
                               true
                        );
                return;
            default:
                // API 26 and above use q0.g_2; older versions use f_2.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new q0.g_2(this);
                } else {
                    target = new f_2(this);
                }
                return;
        }
    }
}
