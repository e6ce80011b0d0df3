/*
 * Runs one job on the measurement engine for an app's metadata, picked by the type byte: 0
 * processes the app, 1 resets it, 2 stores new consent settings and reprocesses the app if they
 * changed, and any other value removes it. Every branch calls prepare on the engine first.
 */
package unnamed;

public final class ConsentRunnable implements Runnable {
    public final byte type;
    public final MeasurementService service;
    public final AppMetadata app;

    public ConsentRunnable(MeasurementService service, AppMetadata app, byte type) {
        this.type = type;
        this.service = service;
        this.app = app;
    }

    @Override
    public final void run() {
        byte type = this.type;
        AppMetadata app = this.app;
        MeasurementService service = this.service;
        switch (type) {
            case 0: {
                MeasurementEngine engine = service.engine;
                engine.prepare();
                engine.processApp(app);
                return;
            }
            case 1: {
                MeasurementEngine engine = service.engine;
                engine.prepare();
                // Types 1 and 2 also assert that they run on the scheduler's thread and that the
                // engine is initialized, and they require a non-empty package name before touching
                // that package's data.
                engine.scheduler().assertOnThread();
                engine.ensureInitialized();
                String str = app.packageName;
                NullChecks.checkNotEmpty(str);
                engine.resetApp(app);
                return;
            }
            case 2: {
                MeasurementEngine engine = service.engine;
                engine.prepare();
                engine.scheduler().assertOnThread();
                engine.ensureInitialized();
                String str2 = app.packageName;
                NullChecks.checkNotEmpty(str2);
                ScheduleTask newConsent = ScheduleTask.parse(app.consentSettings);
                // The stored consent is read before setConsent overwrites it, so the comparison
                // below sees the earlier value.
                ScheduleTask storedConsent = engine.getConsent(str2);
                engine.logger().verbose.log("Setting consent, package, consent", str2, newConsent);
                engine.setConsent(str2, newConsent);
                // Only the consent types present in the new settings are compared. The app is
                // reprocessed only when one of them differs from the stored value.
                if (newConsent.differsFrom(storedConsent, (ConsentType[]) newConsent.states.keySet().toArray(new ConsentType[0]))) {
                    engine.processApp(app);
                }
                return;
            }
            // Any type byte other than 0, 1 or 2 lands here and removes the app.
            default: {
                MeasurementEngine engine = service.engine;
                engine.prepare();
                engine.removeApp(app);
                return;
            }
        }
    }
}
