// Stand-in of the host (see README).
package net.minecraft.crash;

public class ReportedException extends RuntimeException {
    private final CrashReport crashReport;

    public ReportedException(CrashReport report) {
        super(report.func_71501_a(), report.func_71505_b());
        this.crashReport = report;
    }

    // getCrashReport
    public CrashReport func_71575_a() {
        return crashReport;
    }
}
