/*
 * Customises RongCloud's input extension. It takes the default plugin list for the conversation
 * type and removes every FilePlugin, so the chat panel has no file-sending entry. The superclass
 * list is edited in place and returned.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

        /*
         * 获取融云内置的 FilePlugin 并将其从 pluginModules 中移除。
         */

        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        // Removing through the iterator avoids ConcurrentModificationException during the
        // traversal.
        while (iterator.hasNext()) {
            IPluginModule plugin = iterator.next();
            if (plugin instanceof FilePlugin) {
                iterator.remove();
            }
        }

        return pluginModules;
    }

}
