// Stand-in loader part (not a real loader): runs a loader module's tests with its mixin configs applied.
package host.mixin;

import java.util.List;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

/**
 * Starts Mixin (client side) before JUnit loads the test classes, so that they and all they use load through the
 * transforming class loader, which becomes the context class loader; then loads every mixin's target.
 */
public final class MixinTestLaunch implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        ClassLoader loader = MixinLaunch.start("CLIENT");
        // Every mixin's target is loaded now, so a config that does not apply whole fails the run.
        try {
            // Mixin selects the configs it holds, and so knows their targets, when it is first asked about a class.
            List<Config> configs = List.copyOf(Mixins.getConfigs());
            HostMixinService.transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), MixinTestLaunch.class.getName());
            for (Config config : configs) {
                for (String target : config.getConfig().getTargets()) {
                    Class.forName(target.replace('/', '.'), false, loader);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
