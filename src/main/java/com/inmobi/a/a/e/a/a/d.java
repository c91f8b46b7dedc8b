/*
 * Keeps process-wide state for the "iat" configuration: the application context, a parameter map,
 * the current a_2 config and a com.inmobi.a.d.c built with 2 and "iat". a() refreshes through c(),
 * which stores the first non-null context and fetches configs with e as callback; e routes
 * received maps to b(Map).
 */
package com.inmobi.a.a.e.a.a;

import android.content.Context;

import com.inmobi.a.c.p;
import com.inmobi.a.c.s;
import com.inmobi.a.h;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static Context a = null;
    
    private static Map b = new HashMap();
    private static a_2 c_3 = new a_2();
    private static com.inmobi.a.d.c d = new com.inmobi.a.d.c(2, "iat");
    private static com.inmobi.a.b.c e = new e();

    public static a_2 a() {
        if ((p.a() != null) && (h.a() != null)) {
            c(p.a());
        }
        // Passes the current config's h() value to d on every call, even when no refresh ran.
        d.a(c_3.h());
        return c_3;
    }

    public static com.inmobi.a.d.c b() {
        return d;
    }

    private static void b(Context context) {
        if (context != null && a == null) {
            if (a == null) {
                a = context.getApplicationContext();
                b = a(context);
                try {
                    b(com.inmobi.a.b.a_2.a("iat", context, b, e).f());
                } catch (Exception ex) {
                    s.c("[InMobi]-[AdTracker]-4.0.2", "Exception while retreiving configs.");
                }
            }
        } else if ((a == null) && (context == null)) {
            a.getApplicationContext();
        }
    }

    private static void c(Context context) {
        b(context);
        try {
            com.inmobi.a.b.a_2.a("iat", context, b, e);
        } catch (Exception ex) {
        }
    }

    public static Map a(Context context) {
        return com.inmobi.a.g.c.a(a, c_3.i());
    }

    // 配置
    static boolean b(Map map) {
        b = a(a);
        // Combines the "AND" and "common" sections via p.b.
        Map merged = p.b((Map) map.get("AND"), (Map) map.get("common"), true);
        boolean success = false;
        try {
            a_2 config = new a_2();
            config.a(merged);
            // Swapped in only after a(merged) returns without throwing, so a bad map keeps the
            // previous config and b returns false.
            c_3 = config;
            success = true;
        } catch (Exception ex) {
        }
        return success;
    }
}
