<#-- license-maven-plugin's template for third_party_licenses.txt, which the open-source licences screen
     (stubs/sdk) reads: a library a line, its name, version and licences separated by tabs. -->
<#list dependencyMap as e>
<#assign p = e.getKey()/>
${p.name!p.artifactId}	${p.version}	${e.getValue()?join(", ")}
</#list>
