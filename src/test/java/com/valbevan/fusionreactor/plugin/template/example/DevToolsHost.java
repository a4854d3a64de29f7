/*
 * A runnable driver that plays the host. main starts an embedded Felix framework and activates
 * DevComponentActivator by reflection, passing a proxy component context. It then prints every TOC
 * entry and the template_tool page response it finds, and finally deactivates the component and
 * stops the framework. startFramework and contextOf are public so that DevComponentActivatorTest
 * can build the same host. What gets printed depends on the frdevmode system property, as the test
 * shows.
 */
package com.valbevan.fusionreactor.plugin.template.example;

import com.valbevan.fusionreactor.capi.ux.toc.TOCElement;
import com.valbevan.fusionreactor.capi.ux.toc.TOCItem;
import com.valbevan.fusionreactor.capi.ux.toc.TOCSection;
import com.valbevan.fusionreactor.plugin.caps.IUxTocContributor;
import com.valbevan.fusionreactor.plugin.template.dev.DevComponentActivator;
import com.valbevan.fusionreactor.plugin.ux.IPageContributor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.service.component.ComponentContext;

/**
 * Plays the host's part for the dev tools: starts an OSGi framework, activates the component as
 * the host's SCR does, then reads the services it registered as the agent's UI would.
 */
public class DevToolsHost {

    public static void main(String[] args) throws Exception {
        Framework framework = startFramework();
        BundleContext context = framework.getBundleContext();
        DevComponentActivator component = new DevComponentActivator();
        // invoke finds activate by name with a ComponentContext parameter and calls setAccessible
        // first, so the call works from this package whatever access modifier the method has.
        invoke(component, "activate", contextOf(context));

        ServiceReference[] tocs = context.getServiceReferences(IUxTocContributor.class.getName(), null);
        ServiceReference[] pages = context.getServiceReferences(IPageContributor.class.getName(), "(__page_guid=template_tool)");
        // Both lookups return null when nothing matched, which the test shows is the case without
        // dev mode; the message names the property to set.
        if (tocs == null && pages == null) {
            System.out.println("Nothing is registered: start with -Dfrdevmode=true to add the dev tools.");
        }
        // A null lookup result is replaced with an empty array, so the loop body simply does not
        // run.
        for (ServiceReference reference : tocs == null ? new ServiceReference[0] : tocs) {
            for (TOCElement element : ((IUxTocContributor) context.getService(reference)).getTocContributions()) {
                System.out.println("TOC section: " + element.getLabel() + " (" + element.getId() + ")");
                // The casts assume every top-level contribution is a section and every child an
                // item, the same shape the test asserts.
                for (TOCElement child : ((TOCSection) element).getChildren()) {
                    System.out.println("  item: " + child.getLabel() + " (" + child.getId() + ") -> " + ((TOCItem) child).getLink());
                }
            }
        }
        for (ServiceReference reference : pages == null ? new ServiceReference[0] : pages) {
            IPageContributor page = (IPageContributor) context.getService(reference);
            // This is the same request the test sends: two empty maps, user admin, path / and
            // method GET.
            IPageContributor.IResponse response = page.doCommand(new HashMap(), new HashMap(), "admin", null, "/", "GET");
            System.out.println(response.getStatus() + " " + response.getMime());
            System.out.println(read(response.getInputStream()));
        }

        // Deactivating before stopping lets the component unregister its services itself,
        // mirroring the order the host would use.
        invoke(component, "deactivate", contextOf(context));
        framework.stop();
        framework.waitForStop(10000);
    }

    /**
     * Starts an embedded framework with its storage in a new temporary folder.
     */
    public static Framework startFramework() throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        // Each start gets a new temporary directory, and storage is cleaned on first init, so no
        // bundle state carries over between runs or tests.
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        return framework;
    }

    /**
     * The component context that SCR would hand the component: only its bundle context is used.
     */
    public static ComponentContext contextOf(final BundleContext bundleContext) {
        // The dynamic proxy answers getBundleContext with the given bundle context and returns
        // null for every other method, so the component may only ask it for the bundle context.
        return (ComponentContext) Proxy.newProxyInstance(ComponentContext.class.getClassLoader(), new Class[]{ComponentContext.class},
                (proxy, method, arguments) -> method.getName().equals("getBundleContext") ? bundleContext : null);
    }

    private static void invoke(DevComponentActivator component, String name, ComponentContext context) throws Exception {
        Method method = DevComponentActivator.class.getDeclaredMethod(name, ComponentContext.class);
        method.setAccessible(true);
        method.invoke(component, context);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4096-byte chunks until read returns -1 at end of stream. Decoding
        // happens once, on the whole buffer, so a multi-byte UTF-8 character split across two
        // chunks is still decoded correctly.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
