/* Stand-in for the portal root (es.bralera.root.indra.web): builds a news feed with ROME and writes it. */
package es.bralera.root.indra.web;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.feed.synd.SyndImageImpl;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.sac.actuacio.model.ActuacioMinModel;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public class RSSWriter {

	private SyndFeed feed = new SyndFeedImpl();

	/** The feed declares ISO-8859-1, the charset the actions send it with. */
	public RSSWriter() {
		feed.setEncoding("ISO-8859-1");
	}

	/** A ROME feed type, e.g. "rss_2.0" or "atom_1.0". */
	public void setType(String type) { feed.setFeedType(type); }
	public void setTitle(String title) { feed.setTitle(title); }
	public void setDescription(String description) { feed.setDescription(description); }
	public void setLink(String link) { feed.setLink(link); }
	public void setImagen(SyndImageImpl imagen) { feed.setImage(imagen); }

	/** A link: its own address (servidor before a path), or its card when it has none. */
	public void addEntryFicha(LinkModel link, String servidor, String lang) {
		String url = link.getUrl() != null ? link.getUrl() : "/govern/sac/fitxa.do?codi=" + link.getCodi() + "&lang=" + lang;
		addEntry(link.getNom(), url.startsWith("/") ? servidor + url : url, link.getDescabr() != null ? link.getDescabr() : link.getDesc(), link.getDataAct());
	}

	/** A procedure, linked to its viewer. */
	public void addEntryTramite(ActuacioMinModel actuacio, String servidor, String lang) {
		addEntry(actuacio.getNom(), servidor + "/govern/sac/visor_proc.do?codi=" + actuacio.getCodi() + "&lang=" + lang, actuacio.getResum(), actuacio.getData());
	}

	public void serialize(Writer writer) throws IOException, FeedException {
		new SyndFeedOutput().output(feed, writer);
	}

	private void addEntry(String title, String link, String description, Date date) {
		SyndEntry entry = new SyndEntryImpl();
		entry.setTitle(title);
		entry.setLink(link);
		entry.setPublishedDate(date);
		if (description != null) {
			SyndContent content = new SyndContentImpl();
			content.setType("text/html");
			content.setValue(description);
			entry.setDescription(content);
		}
		feed.getEntries().add(entry);
	}
}
