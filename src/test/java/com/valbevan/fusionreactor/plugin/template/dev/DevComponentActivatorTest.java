/*
 * Checks that the dev component registers its table-of-contents and page services in an embedded
 * OSGi framework only when the frdevmode system property is set, and that deactivation removes
 * them. Each test gets a fresh framework from DevToolsHost in startFramework. stopFramework clears
 * the property and stops the framework, so nothing carries over into the next test. Services are
 * looked up by interface name through the bundle context; the page service is also matched on its
 * __page_guid property.
 */
package com.valbevan.fusionreactor.plugin.template.dev;

import com.valbevan.fusionreactor.capi.ux.toc.TOCElement;
import com.valbevan.fusionreactor.capi.ux.toc.TOCItem;
import com.valbevan.fusionreactor.capi.ux.toc.TOCSection;
import com.valbevan.fusionreactor.plugin.caps.IUxTocContributor;
import com.valbevan.fusionreactor.plugin.template.example.DevToolsHost;
import com.valbevan.fusionreactor.plugin.ux.IPageContributor;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DevComponentActivatorTest {

    /**
     * LDAP-style service filter that matches only the page contributor registered under the
     * template_tool page id, the same id the TOC item points at with ?p=template_tool.
     */
    private static final String PAGE_FILTER = "(__page_guid=template_tool)";
    private Framework framework;
    private BundleContext context;

    @Before
    public void startFramework() throws Exception {
        framework = DevToolsHost.startFramework();
        context = framework.getBundleContext();
    }

    @After
    public void stopFramework() throws Exception {
        // System properties are global to the JVM and JUnit does not fix test order, so the flag
        // is cleared here; otherwise withoutDevModeNothingIsRegistered could run with dev mode
        // still on.
        System.clearProperty("frdevmode");
        framework.stop();
        // Waits at most ten seconds for the framework to reach the stopped state before the next
        // test starts a new one.
        framework.waitForStop(10000);
    }

    @Test
    public void devModeRegistersTheTemplateCreator() throws Exception {
        // Set before activate, because the test expects activation to decide from this property
        // whether to register anything.
        System.setProperty("frdevmode", "true");
        DevComponentActivator component = new DevComponentActivator();
        component.activate(DevToolsHost.contextOf(context));

        ServiceReference[] tocs = context.getServiceReferences(IUxTocContributor.class.getName(), null);
        assertEquals(1, tocs.length);
        List<TOCElement> toc = ((IUxTocContributor) context.getService(tocs[0])).getTocContributions();
        TOCSection section = (TOCSection) toc.get(0);
        assertEquals("Dev Tools", section.getLabel());
        TOCItem item = (TOCItem) section.getChildren().get(0);
        assertEquals("template_tool", item.getId());
        assertEquals("?p=template_tool", item.getLink());

        ServiceReference[] pages = context.getServiceReferences(IPageContributor.class.getName(), PAGE_FILTER);
        assertEquals(1, pages.length);
        // Sends a GET for the root path as user admin with two empty maps; the body is expected to
        // be a JSON page whose id is creator.
        IPageContributor.IResponse response = ((IPageContributor) context.getService(pages[0]))
                .doCommand(new HashMap(), new HashMap(), "admin", null, "/", "GET");
        assertEquals("200 OK", response.getStatus());
        assertEquals("application/json", response.getMime());
        JSONObject page = (JSONObject) JSONValue.parse(new InputStreamReader(response.getInputStream(), "UTF-8"));
        assertEquals("creator", page.get("id"));

        component.deactivate(DevToolsHost.contextOf(context));
        // getServiceReferences returns null rather than an empty array when nothing matches, so
        // these null checks show that both services were unregistered.
        assertNull(context.getServiceReferences(IUxTocContributor.class.getName(), null));
        assertNull(context.getServiceReferences(IPageContributor.class.getName(), PAGE_FILTER));
    }

    @Test
    public void withoutDevModeNothingIsRegistered() throws Exception {
        // frdevmode is unset here because stopFramework clears it after every test, so activation
        // is expected to register neither service type.
        new DevComponentActivator().activate(DevToolsHost.contextOf(context));
        assertNull(context.getServiceReferences(IUxTocContributor.class.getName(), null));
        assertNull(context.getServiceReferences(IPageContributor.class.getName(), null));
    }
}
