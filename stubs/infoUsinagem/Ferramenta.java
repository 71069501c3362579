// Stand-in for infoUsinagem.Ferramenta of the remote tool and cutting-data server
// (webCAPPCombd): common type of a catalogue tool and a tool mounted in the turret.
package infoUsinagem;

public interface Ferramenta {
}
