/*
 * Registers two UI contributor services with the OSGi framework, but only when the "frdevmode"
 * system property is set, and unregisters them when the component is deactivated.
 */
package com.valbevan.fusionreactor.plugin.template.dev;

import com.valbevan.fusionreactor.plugin.caps.IUxTocContributor;
import com.valbevan.fusionreactor.plugin.ux.IPageContributor;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.ConfigurationPolicy;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.component.ComponentContext;

@Component(immediate = true, policy = ConfigurationPolicy.IGNORE)
public class DevComponentActivator {

    /**
     * Holds every registration made in activate so that deactivate can undo them.
     */
    private final List<ServiceRegistration> serviceRegistrations = new ArrayList<ServiceRegistration>();

    protected void activate(ComponentContext componentContext) {
        // When the property is absent nothing is registered, so deactivate finds the list empty
        // and does nothing.
        if (System.getProperty("frdevmode") == null) return;
        BundleContext bundleContext = componentContext.getBundleContext();
        serviceRegistrations.add(bundleContext.registerService(IUxTocContributor.class.getName(), new TocEntries(), null));

        Dictionary<String, Object> props = new Hashtable<String, Object>();
        // Only the page contributor gets properties; the table of contents contributor is
        // registered with none.
        props.put("__page_guid", "template_tool");
        serviceRegistrations.add(
                bundleContext.registerService(IPageContributor.class.getName(), new TemplateCreator(), props));

    }

    protected void deactivate(ComponentContext context) {
        for (ServiceRegistration serviceRegistration : serviceRegistrations) {
            if (serviceRegistration != null) {
                try {
                    // An already unregistered registration throws IllegalStateException, which is
                    // caught so the loop still unregisters the rest.
                    serviceRegistration.unregister();
                } catch (IllegalStateException ignored) {/* nothing to do, already deregistered */}
            }
        }
    }
}
