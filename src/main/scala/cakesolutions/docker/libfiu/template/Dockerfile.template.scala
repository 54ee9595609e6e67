/*
 * Renders Dockerfile text that builds libfiu from source into dockerfile.from as root, then
 * optionally switches to dockerfile.user. The image's original entrypoint and cmd are folded into
 * one ENTRYPOINT run under fiu-run -x, so every process starts with fault injection available.
 */
package cakesolutions.docker.libfiu.template

import play.twirl.api._

import cakesolutions.docker.testkit.DockerComposeTestKit.DockerFile

object Dockerfile_Scope0 {

  class Dockerfile extends BaseScalaTemplate[play.twirl.api.TxtFormat.Appendable, Format[play.twirl.api.TxtFormat.Appendable]](play.twirl.api.TxtFormat) with Template1[DockerFile, play.twirl.api.TxtFormat.Appendable] {

    def apply(dockerfile: DockerFile): play.twirl.api.TxtFormat.Appendable = {
      _display_ {
        {
          // Each entrypoint and cmd element is quoted as an exec-form array item. For example,
          // entrypoint Seq("java") with cmd Seq("-jar", "a.jar") gives ENTRYPOINT [
          // "/usr/local/bin/fiu-run", "-x", "java", "-jar", "a.jar" ]. If both are empty, mkString
          // still yields a single "" argument.
          Seq[Any](format.raw("""
FROM """), _display_(dockerfile.from), format.raw("""

USER root

# NOTE: due to buggy libfiu-dev packages in jessie, we need to build libfiu ourselves

RUN apt-get update && apt-get install -y build-essential git-core python

RUN cd /tmp && git clone https://github.com/albertito/libfiu.git
RUN cd /tmp/libfiu && make && make install && ldconfig

"""), _display_(dockerfile.user.fold("")(x => "USER " + x)), format.raw("""

ENTRYPOINT [ "/usr/local/bin/fiu-run", "-x", """), _display_((dockerfile.entrypoint ++ dockerfile.cmd).mkString("\"", "\", \"", "\"")), format.raw(""" ]
"""))
        }
      }
    }

    def render(dockerfile: DockerFile): play.twirl.api.TxtFormat.Appendable = apply(dockerfile)

    def f: DockerFile => play.twirl.api.TxtFormat.Appendable = (dockerfile) => apply(dockerfile)

    def ref: this.type = this

  }

}

object Dockerfile extends Dockerfile_Scope0.Dockerfile
