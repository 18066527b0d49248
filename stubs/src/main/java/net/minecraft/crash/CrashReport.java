// Stand-in of the host (see README).
package net.minecraft.crash;

public class CrashReport {
    private final String description;
    private final Throwable cause;

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    // makeCrashReport
    public static CrashReport func_85055_a(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    // makeCategory
    public CrashReportCategory func_85058_a(String name) {
        // A fresh category the report does not keep, unlike the game.
        return new CrashReportCategory();
    }

    // getDescription
    public String func_71501_a() {
        return description;
    }

    // getCrashCause
    public Throwable func_71505_b() {
        return cause;
    }
}
